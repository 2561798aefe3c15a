/*
 * Holds the settings for the app's own in-house ads and the list of ad items to show. parsing
 * merges the flags from a JSON object, keeping current values for absent keys. When the object has
 * "ads_list", parsing replaces ads_List with a new list built from every value in that object.
 * Custom_Ads_Item.parsing fills each item the same way, taking a value when its key is present.
 * ads_List stays null until a parse that includes "ads_list", and an empty object yields an empty
 * list.
 */
package com.drasanix.france.models.ads;

import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class Custom_Ads_Model {
    public static boolean is_ads=true;
    public static int visibility_percentage=1;

    public static boolean is_banner_ads=true;
    public static boolean is_interstitial_ads=true;

    public static boolean is_illegal_banner_ads=true;
    public static boolean is_illegal_interstitial_ads=true;
    public static boolean is_legal_banner_ads=false;
    public static boolean is_legal_interstitial_ads=false;

    public static boolean is_stream_player_banner_ads=true;

    /**
     * Null until an "ads_list" key has been parsed, so callers must handle null as well as an
     * empty list.
     */
    public static List<Custom_Ads_Item> ads_List=null;



    /**
     * Describes one in-house ad: its content, image and web-view sources, and display colours.
     * Every field starts with the default below and is overwritten only by keys present in the
     * JSON.
     */
    public static class Custom_Ads_Item
    {
        /**
         * Stays null when the JSON has no "id". Otherwise it holds the boxed integer.
         */
        public Integer id=null;
        public boolean on_back_close=true;
        public boolean is_banner_webview=false;
        public boolean is_interstitial_webview=false;
        public boolean is_interstitial_imageView=false;
        public boolean is_banner_imageView=false;
        public String banner_imageUrl= "" ;
        public String interstitial_imageUrl= "" ;
        public String title ="";
        public String description="";
        public String banner_image="";
        public String logo_image="";
        public String website_url="";
        public String banner_webview_url="";
        public String interstitial_webview_url="";
        public String playlist_url="";
        /**
         * Colours are kept as hex strings exactly as given in the JSON.
         */
        public String background_color="#666666";
        public String text_title_color="#ffffff";
        public String text_description_color="#ffffff";

        /**
         * On a JSONException, fields read before the failing key keep their new values and the
         * error is reported with a toast. The exception does not reach the caller, so the partly
         * filled item is still added to the list.
         */
        public void parsing(JSONObject obj)
        {
            try {

                // getInt accepts numeric values and numeric strings. Any other value throws and
                // ends parsing of this item.
                id=obj.has("id")? Integer.valueOf(obj.getInt("id")): id;
                on_back_close=obj.has("on_back_close")? obj.getBoolean("on_back_close"):on_back_close;
                is_banner_webview=obj.has("is_banner_webview")? obj.getBoolean("is_banner_webview"):is_banner_webview;
                is_interstitial_webview=obj.has("is_interstitial_webview")? obj.getBoolean("is_interstitial_webview"):is_interstitial_webview;
                is_interstitial_imageView=obj.has("is_interstitial_imageView")? obj.getBoolean("is_interstitial_imageView"):is_interstitial_imageView;
                is_banner_imageView=obj.has("is_banner_imageView")? obj.getBoolean("is_banner_imageView"):is_banner_imageView;

                interstitial_imageUrl=obj.has("interstitial_imageUrl")? obj.getString("interstitial_imageUrl"):interstitial_imageUrl;
                banner_imageUrl=obj.has("banner_imageUrl")? obj.getString("banner_imageUrl"):banner_imageUrl;
                title=obj.has("title")? obj.getString("title"):title;

                interstitial_webview_url=obj.has("interstitial_webview_url")? obj.getString("interstitial_webview_url"):interstitial_webview_url;
                banner_webview_url=obj.has("banner_webview_url")? obj.getString("banner_webview_url"):banner_webview_url;

                description=obj.has("description")? obj.getString("description"):description;
                banner_image=obj.has("banner_image")? obj.getString("banner_image"):banner_image;
                logo_image=obj.has("logo_image")? obj.getString("logo_image"):logo_image;

                website_url=obj.has("website_url")? obj.getString("website_url"):website_url;
                playlist_url=obj.has("playlist_url")? obj.getString("playlist_url"):playlist_url;

                background_color=obj.has("background_color")? obj.getString("background_color"):background_color;
                text_title_color=obj.has("text_title_color")? obj.getString("text_title_color"):text_title_color;
                text_description_color=obj.has("text_description_color")? obj.getString("text_description_color"):text_description_color;
            } catch (JSONException e) {
                Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }

    }


    /**
     * Merges flags into the static fields and, when "ads_list" is present, rebuilds ads_List. An
     * absent key leaves the existing list in place.
     */
    public static void parsing(JSONObject obj) {
        if (obj == null) return;
        try {
            is_ads=obj.has("is_ads")? obj.getBoolean("is_ads"):is_ads;
            is_banner_ads=obj.has("is_banner_ads")? obj.getBoolean("is_banner_ads"):is_banner_ads;
            is_interstitial_ads=obj.has("is_interstitial_ads")? obj.getBoolean("is_interstitial_ads"):is_interstitial_ads;
            is_stream_player_banner_ads=obj.has("is_stream_player_banner_ads")? obj.getBoolean("is_stream_player_banner_ads"):is_stream_player_banner_ads;

            is_illegal_banner_ads=obj.has("is_illegal_banner_ads")? obj.getBoolean("is_illegal_banner_ads"):is_illegal_banner_ads;
            is_illegal_interstitial_ads=obj.has("is_illegal_interstitial_ads")? obj.getBoolean("is_illegal_interstitial_ads"):is_illegal_interstitial_ads;
            is_legal_banner_ads=obj.has("is_legal_banner_ads")? obj.getBoolean("is_legal_banner_ads"):is_legal_banner_ads;
            is_legal_interstitial_ads=obj.has("is_legal_interstitial_ads")? obj.getBoolean("is_legal_interstitial_ads"):is_legal_interstitial_ads;


            if(obj.has("ads_list"))
            {
                JSONObject ads_items_obj=obj.getJSONObject("ads_list");
                Iterator<String> iter;
                // The old list is replaced before any item is read. A JSONException during the
                // loop leaves ads_List with only the items added so far.
                ads_List=new ArrayList<Custom_Ads_Item>();
                // An empty "ads_list" object skips the loop and leaves an empty list, not null.
                if(ads_items_obj!=null && ads_items_obj.keys().hasNext() )
                for (  iter= ads_items_obj.keys(); iter.hasNext();) {
                    String key = iter.next();
                    // Each value must itself be an object. Any other value throws, which ends the
                    // loop and skips the remaining items.
                    JSONObject ads_item_obj=ads_items_obj.getJSONObject(key);
                    Custom_Ads_Item item= new Custom_Ads_Item();
                    item.parsing(ads_item_obj);
                    ads_List.add(item);
                }


            }

        } catch (JSONException e) {
            if (Project_Settings.base_context != null)
                ErrorToaster.show(e,new StringBuilder("JSONException : "), Project_Settings.base_context,Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

}
