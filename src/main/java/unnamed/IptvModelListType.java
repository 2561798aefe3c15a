package unnamed;

import com.drasanix.france.models.IPTVModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps the ArrayList<IPTVModel> element type at runtime so Gson can rebuild the stored playlists.
 */
public final class IptvModelListType extends TypeToken<ArrayList<IPTVModel>> {
}
