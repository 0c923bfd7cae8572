// Stand-in for the ad SDK's scroll hook on feeds with ad cards: with no ad views to track, it does
// nothing beyond the base listener.
package com.valtaza.ads;

import android.support.v7.widget.RecyclerView;

public class AdScrollListener extends RecyclerView.OnScrollListener {
}
