package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Analytics service stand-in: the screen-view hit builder. */
public final class d {

	/** build */
	public final Map<String, String> a() {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("type", "screenview");
		return hit;
	}
}
