/*
 * Exposes a static flag, initially false, through isEnabled.
 */
package unnamed;

public final class BooleanFlag {
	 public static boolean isEnabled() {
		    return enabled;
		  }
		  
	  private static boolean enabled = false;
}
