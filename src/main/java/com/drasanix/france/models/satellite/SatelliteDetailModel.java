/*
 * Serializable bean for one channel entry with a title, an image and a data string. The fields are
 * public and are also exposed through uppercase-named getters and setters.
 */
package com.drasanix.france.models.satellite;

import java.io.Serializable;

public class SatelliteDetailModel implements Serializable {


    public String channel_title, channel_image, channel_data;

    /**
     * The no-argument constructor leaves all three fields null until they are set.
     */
    public SatelliteDetailModel() {
    }

    public String getCHANNEL_DATA() {
        return channel_data;
    }

    public void setCHANNEL_DATA(String channel_data) {
        this.channel_data = channel_data;
    }

    public String getCHANNEL_IMAGE() {
        return channel_image;
    }

    public void setCHANNEL_IMAGE(String channel_image) {
        this.channel_image = channel_image;
    }

    public String getCHANNEL_TITLE() {
        return channel_title;
    }

    public void setCHANNEL_TITLE(String channel_title) {
        this.channel_title = channel_title;
    }
}
