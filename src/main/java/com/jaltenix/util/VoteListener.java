package com.jaltenix.util;

/**
 * Told about a survey; CheckforQuestion holds one.
 */
interface VoteListener {
}
