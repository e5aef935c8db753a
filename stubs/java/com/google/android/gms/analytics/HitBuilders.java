package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Analytics service stand-in: the hit builders. */
public final class HitBuilders {

	public static final class ScreenViewBuilder {

		public final Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			// The real builder stores the hit type under the key "&t".
			hit.put("type", "screenview");
			return hit;
		}
	}
}
