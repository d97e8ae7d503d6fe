package com.jaltenix.util;

/**
 * Holds a reference to a RingManager
 *
 */
final class RingManagerHolder  {
	/**
	 * Final, so the held RingManager cannot change after construction.
	 */
	final RingManager ringManager;
	RingManagerHolder(RingManager rm)
	{
		ringManager=rm;
	}

}
