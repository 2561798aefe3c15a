/*
 * Gson type token used to read the stored favorite thumb list.
 */
package com.drasanix.france.models;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public  final class FavoriteThumbTypeToken extends TypeToken<List<ThumbModel>> {
}
