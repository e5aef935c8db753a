package com.nordezo.frontpageslib;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** The Gson type of a cached category list. */
final class FrontpageListType extends TypeToken<ArrayList<FrontpageItem>> {

    final UpdateWidgetService service;

    FrontpageListType(UpdateWidgetService service) {
        this.service = service;
    }

    final Type b() {
        return getType();
    }
}
