package com.nordezo.frontpageslib;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** The Gson type of a cached category list. */
final class FrontpageListType extends TypeToken<ArrayList<FrontpageItem>> {
}
