/*
 * Keys the analytics tracker that MyApp.getTracker returns; APP_TRACKER is the only key.
 */
package com.nordezo.frontpageslib;

public enum TrackerId {
	APP_TRACKER
}
