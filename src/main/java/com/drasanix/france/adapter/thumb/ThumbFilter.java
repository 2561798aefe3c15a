/*
 * Filters a list of ThumbModel items by name for ThumbAdapter. The constraint is uppercased and
 * matched as one substring against each top-level model's name, searching into nested thumbList
 * children. A parent is kept whole when any descendant matches. publishResults swaps the adapter's
 * list for the result and refreshes it.
 */
package com.drasanix.france.adapter.thumb;

import android.widget.Filter;

import com.drasanix.france.models.ThumbModel;

import java.util.ArrayList;
import java.util.List;

public class ThumbFilter extends Filter {

    public final ThumbAdapter adapter;

    public final List<ThumbModel> thumbs;


    public ThumbFilter(List<ThumbModel> thumbs, ThumbAdapter adapter) {
        this.adapter = adapter;
        this.thumbs = thumbs;
    }

    // Matches the model's name; on the first miss the search goes on into its children.
    public Boolean getResult(ThumbModel model, String[] allFilterStrings) {
        Boolean found = false;
        for (Integer stringIndex = 0; stringIndex < allFilterStrings.length; stringIndex++) {
            String s = allFilterStrings[stringIndex];
            // With the one-element array from performFiltering, a name hit returns true. A miss
            // recurses into the children and returns true on the first child that matches. If no
            // child matches, the loop breaks with false.
            if (model.name.toUpperCase().contains(s)) {
                found = true;
                continue;
            }
            if (model.thumbList != null && model.thumbList.size() > 0) {
                for (Integer i = 0; i < model.thumbList.size(); i++) {
                    found = getResult(model.thumbList.get(i), allFilterStrings);
                    if (found)
                        return true;
                }
            }
            break;
        }
        return found;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (constraint != null && constraint.length() > 0) {
            // The query is not split, so "PARIS LIVE" must appear as that whole substring. For
            // example, "par" becomes "PAR", which matches "Paris" as "PARIS".
            String allSearchString = constraint.toString().toUpperCase();
            String[] allFilterStrings = new String[]{allSearchString};
            ArrayList<ThumbModel> res = new ArrayList<>();
            for (Integer i = 0; i < thumbs.size(); i++) {
                ThumbModel model = thumbs.get(i);
                // Only top-level models are added, never the matching children themselves.
                if (getResult(model, allFilterStrings))
                    res.add(model);
            }

            results.count = res.size();
            results.values = res;
        } else {
            // An empty or null constraint publishes the original list object itself.
            results.count = thumbs.size();
            results.values = thumbs;
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter now points at whichever list was produced; later filtering still searches
        // the list given to the constructor.
        adapter.thumbList = (List<ThumbModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
