package com.google.b;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Shrunk name of Gson: hands on to com.google.gson.Gson. */
public final class j {
	private final Gson gson = new Gson();

	/** fromJson */
	public final <T> T a(String json, Type type) {
		return gson.fromJson(json, type);
	}

	/** toJson */
	public final String a(Object value) {
		return gson.toJson(value);
	}
}
