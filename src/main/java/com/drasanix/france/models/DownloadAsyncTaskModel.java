/*
 * Serializable holder of download details whose five string fields all start empty, never null.
 */
package com.drasanix.france.models;

import java.io.Serializable;

public class DownloadAsyncTaskModel implements Serializable {
    public String download_URL = "", fileName = "", progress_Downloading_Message = "", progress_Install_Message = "", request_From = "";

    public DownloadAsyncTaskModel() {
    }
}
