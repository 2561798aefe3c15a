/*
 * Shows one tab's thumbs in a grid and handles each thumb's popup menu. A change to a thumb's
 * favourite or lock flag is made on the thumb and handed to General_Utils to store. It is then
 * copied onto every matching thumb in the shared Thumblist_Settings.thumb_List tree, and each
 * ThumbListFrame in the same fragment manager that has an adapter redraws its grid. Locking goes
 * straight through once a parental password and a non-empty locked list are stored; otherwise a
 * dialog first asks for a new password. Unlocking always asks for the stored one.
 */
package com.drasanix.france.frames;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasanix.france.R;
import com.drasanix.france.adapter.thumb.ThumbAdapter;
import com.drasanix.france.manager.AutoFitGridLayoutManager;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.PasswordThumbTypeToken;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.utils.General_Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel tab: a grid of the tab's thumbs, and each thumb's menu (favourites, parental lock).
 */
public class ThumbListFrame extends Fragment {

    public static final String ARG_TAB_NAME = "tab_name";

    /**
     * The tab shown; it is null in a re-created frame until onCreateView looks it up by name.
     */
    public ThumbModel tab;
    public ThumbAdapter adapter;
    public RecyclerView recyclerView;

    /** The frame the system re-creates (a rotation): its tab is found again by the name in its arguments. */
    public ThumbListFrame() {
    }

    public ThumbListFrame(ThumbModel tab) {
        this.tab = tab;
        Bundle arguments = new Bundle();
        // Only the name goes into the arguments, so a re-created frame depends on
        // Thumblist_Settings still holding a tab of that name.
        arguments.putString(ARG_TAB_NAME, tab.name);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_thumb_list, container, false);
        recyclerView = view.findViewById(R.id.thumb_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new AutoFitGridLayoutManager(getContext(), General_Utils.pxFromDp(getContext(), Thumblist_Settings.thumb_width)));
        // Recovery order: the tab kept from construction, then the tab found by the saved name,
        // then an empty ThumbModel; the list is made non-null so the adapter never receives null.
        if (tab == null) tab = Thumblist_Settings.findThumbByName(requireArguments().getString(ARG_TAB_NAME));
        if (tab == null) tab = new ThumbModel();
        if (tab.thumbList == null) tab.thumbList = new ArrayList<>();
        adapter = new ThumbAdapter(getActivity(), tab.thumbList);
        adapter.frame = this;
        recyclerView.setAdapter(adapter);
        return view;
    }

    /** The thumb's menu: add to or remove from the favourites, lock or unlock. */
    public void showThumbMenu(View anchor, final ThumbModel thumb) {
        PopupMenu popup = new PopupMenu(getContext(), anchor);
        popup.inflate(R.menu.thumb_menu);
        Menu menu = popup.getMenu();
        // Each pair of items shows exactly one side, chosen by the thumb's current flag; for
        // example, a favourite thumb shows only action_remove_favorite.
        menu.findItem(R.id.action_add_favorite).setVisible(!thumb.is_favorite);
        menu.findItem(R.id.action_remove_favorite).setVisible(thumb.is_favorite);
        menu.findItem(R.id.action_lock).setVisible(!thumb.is_password_protected);
        menu.findItem(R.id.action_unlock).setVisible(thumb.is_password_protected);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onThumbMenuItem(item.getItemId(), thumb);
                return true;
            }
        });
        popup.show();
    }

    public void onThumbMenuItem(int id, ThumbModel thumb) {
        // Both favourite items go to setFavorite, and the flag is true only for the add item.
        if (id == R.id.action_add_favorite || id == R.id.action_remove_favorite) setFavorite(thumb, id == R.id.action_add_favorite);
        else if (id == R.id.action_lock) lock(thumb);
        else if (id == R.id.action_unlock) unlock(thumb);
    }

    /** Keeps the Favorite tab and the stored favourites (favorite_thumb_list) in step. */
    public void setFavorite(ThumbModel thumb, boolean favorite) {
        thumb.is_favorite = favorite;
        ThumbModel favorites = Thumblist_Settings.findThumbByName("Favorite");
        if (favorites != null) {
            // Walks backward so that removals don't shift indexes still to be visited. Removing
            // every match before the add leaves at most one copy: for example, adding a thumb that
            // is already listed twice leaves it listed once.
            for (int i = favorites.thumbList.size() - 1; i >= 0; i--)
                if (favorites.thumbList.get(i).isMatch(thumb)) favorites.thumbList.remove(i);
            if (favorite) favorites.thumbList.add(thumb);
        }
        General_Utils.storeToFavoriteList(thumb);
        notifyAllAdapter(thumb);
    }

    /**
     * The first lock sets the parental password (ParentalPasswordSetListener). While thumbs are locked the
     * stored password guards them, so a further lock keeps it instead of letting a new one replace it.
     */
    public void lock(ThumbModel thumb) {
        String json = SharedPreferenceManager.get_SharePreferences().getString(SharedPreferenceManager.PASSWORD_PROTECTED_THUMB_LIST, "");
        // With no stored JSON there is no locked list; otherwise Gson reads the JSON as a list of
        // ThumbModel.
        List<ThumbModel> locked = json.isEmpty() ? null : new Gson().<List<ThumbModel>>fromJson(json, new PasswordThumbTypeToken().getType());
        // All three must hold to skip the dialog: a stored list, at least one locked thumb, and a
        // non-empty password.
        if (locked != null && !locked.isEmpty() && !parentalPassword().isEmpty()) {
            thumb.is_password_protected = true;
            General_Utils.storeToPasswordProtectedList(thumb);
            notifyAllAdapter(thumb);
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_parental_password, null);
        AlertDialog dialog = ThumbAdapter.passwordDialog(getContext(), view, R.string.set_password);
        // The set listener receives both password fields, their layouts and the thumb to lock, and
        // it is attached to run when the dialog is shown.
        dialog.setOnShowListener(new ParentalPasswordSetListener(this, dialog, view.findViewById(R.id.et_Password),
                view.findViewById(R.id.til_Password), view.findViewById(R.id.et_Confirm_Password),
                view.findViewById(R.id.til_Confirm_Password), thumb));
        dialog.show();
    }

    /** Removes the lock once the parental password is given (ParentalPasswordCheckListener). */
    public void unlock(ThumbModel thumb) {
        View view = getLayoutInflater().inflate(R.layout.dialog_parental_password, null);
        // Unlocking needs the password only once, so the confirm field is hidden.
        view.findViewById(R.id.til_Confirm_Password).setVisibility(View.GONE);
        AlertDialog dialog = ThumbAdapter.passwordDialog(getContext(), view, R.string.enter_password);
        // The stored password is read now, when the dialog opens, and handed to the check
        // listener.
        dialog.setOnShowListener(new ParentalPasswordCheckListener(this, dialog, view.findViewById(R.id.et_Password),
                view.findViewById(R.id.til_Password), parentalPassword(), thumb));
        dialog.show();
    }

    public static String parentalPassword() {
        return SharedPreferenceManager.get_SharePreferences().getString(SharedPreferenceManager.PARENTAL_PASSWORD, "");
    }

    /** Gives every copy of the thumb in all tabs its favourite and lock flags, and redraws the shown grids. */
    public void notifyAllAdapter(ThumbModel thumb) {
        copyFlags(Thumblist_Settings.thumb_List, thumb);
        // Only frames in this frame's fragment manager that have already built an adapter are
        // redrawn.
        for (Fragment fragment : getParentFragmentManager().getFragments())
            if (fragment instanceof ThumbListFrame && ((ThumbListFrame) fragment).adapter != null)
                ((ThumbListFrame) fragment).adapter.notifyDataSetChanged();
    }

    public static void copyFlags(List<ThumbModel> thumbs, ThumbModel thumb) {
        if (thumbs == null) return;
        for (ThumbModel copy : thumbs) {
            if (copy.isMatch(thumb)) {
                copy.is_favorite = thumb.is_favorite;
                copy.is_password_protected = thumb.is_password_protected;
            }
            // Recurses into every thumb's children, whether or not that thumb matched, so nested
            // copies at any depth are reached.
            copyFlags(copy.thumbList, thumb);
        }
    }
}
