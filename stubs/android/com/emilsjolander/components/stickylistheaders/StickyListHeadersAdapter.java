// Stand-in for the StickyListHeaders 1.x library's StickyListHeadersAdapter: a list adapter whose
// items are grouped by header id, with a header view per group.
package com.emilsjolander.components.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

    /** Items next to each other with the same id share one header. */
    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
