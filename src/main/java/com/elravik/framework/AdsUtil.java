/*
 * Supplies advertising parameters to callers. getAdsParams returns what Wrapper.pluginDecode
 * yields for a fixed encoded literal. A second constant holds JSON listing banner and full-screen
 * ad units.
 */
package com.elravik.framework;

public class AdsUtil {
	
	/**
	 * Holds a Banner array of unitId, size and pos entries, a FullScreen array of unitId-only
	 * entries and an empty other field.
	 */
	private static final String ADS_PARAMS = "{\"Banner\":[{\"unitId\":\"ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_UNIT_ID_1\",\"size\":\"BANNER\",\"pos\":\"center\"},{\"unitId\":\"ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_UNIT_ID_2\",\"size\":\"LARGE_BANNER\",\"pos\":\"bottom-middle\"}],\"FullScreen\":[{\"unitId\":\"ca-app-pub-XXXXXXXXXXXXXXXX/FULLSCREEN_UNIT_ID\"},{\"unitId\":\"ca-app-pub-XXXXXXXXXXXXXXXX/FULLSCREEN_UNIT_ID\"},{\"unitId\":\"ca-app-pub-XXXXXXXXXXXXXXXX/FULLSCREEN_UNIT_ID\"}],\"other\":\"\"}";
	
	/**
	 * Decodes the literal through Wrapper.pluginDecode on every call, with no caching here.
	 */
	public static String getAdsParams() {
		return Wrapper.pluginDecode("yeGJWdsx2UyNWZuVjIgo3WisUQGJWdsx2UyNWZuVWVp5EdkljIgomIhNWLwFCcw1WdtIzNwczNxQzMyQzN0ITOyQiM38DNzEjNxgzNyknId1CLiAmQuFmbyVjIgo3WisUQCJWYu5XZQJ3biMiOiAmY09Gdt9WLp1GZsRSZsICIBJkQhJmbl5lcpNmeiUiOiAkQOFkTSViIgwkICFmQuFmbyVWVp5EdkljIgomIhNWLwFCcw1WdtIzNwczNxQzMyQzN0ITOyQiM38DNzEjNxgzNyknId1fQ%3D%3D");
	}
}
