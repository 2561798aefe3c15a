/*
 * Loads a satellite channel's data off the main thread, then opens the detail page on the main
 * thread. doInBackground reads the response text, and any failure, either a status other than 200
 * or an exception, becomes null. onPostExecute turns null into a toast; otherwise it wraps the
 * text, with the title and thumbnail kept from construction, in a SatelliteDetailModel.
 */
package com.drasanix.france.async.streamasync;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.drasanix.france.R;
import com.drasanix.france.models.satellite.SatelliteDetailModel;
import com.drasanix.france.pages.SatelliteDetailPage;
import com.drasanix.france.utils.Stream_Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a satellite channel's data from its satellite_url and opens SatelliteDetailPage with
 * it, as the thumb dispatch does with inline satellite_data. A failed download is toasted.
 */
public class SatelliteDataTask extends AsyncTask<String, Void, String> {

    public final Context context;
    public final String title, thumbUrl;

    public SatelliteDataTask(Context context, String title, String thumbUrl) {
        this.context = context;
        this.title = title;
        this.thumbUrl = thumbUrl;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // Connect and read are each limited to 15000 ms, so a stalled server fails after about
            // 15 seconds per phase.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200, such as 404 or 500, yields null and therefore the error
            // toast.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            // The try-with-resources closes the stream, and the finally always disconnects, even
            // when reading fails.
            try (InputStream in = connection.getInputStream()) {
                return Stream_Utils.readText(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Every failure, including a malformed URL, is mapped to null rather than passed on.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null) {
            Toast.makeText(context, R.string.satellite_data_error, Toast.LENGTH_LONG).show();
            return;
        }
        SatelliteDetailModel model = new SatelliteDetailModel();
        model.setCHANNEL_DATA(result);
        model.setCHANNEL_IMAGE(thumbUrl);
        model.setCHANNEL_TITLE(title);
        Intent intent = new Intent(context, SatelliteDetailPage.class);
        intent.putExtra(SatelliteDetailPage.EXTRA_MODEL, model);
        // NEW_TASK lets the start work from a context that is not an activity; REORDER_TO_FRONT
        // brings an existing detail page forward instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}
