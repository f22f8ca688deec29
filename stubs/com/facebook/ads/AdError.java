/*
 * Stand-in for the Facebook Audience Network ad SDK, which is not served here: no ad network
 * answers, so nothing is shown. Only the members that the app calls.
 */
package com.facebook.ads;

public class AdError {
}
