/*
 * Gson type token used to read the stored password-protected thumb list.
 */
package com.drasanix.france.models;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PasswordThumbTypeToken extends TypeToken<List<ThumbModel>> {
}
