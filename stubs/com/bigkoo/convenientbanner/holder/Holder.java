// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.holder.Holder): one banner page;
// createView builds the page's view, UpdateUI fills it with the data at position.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
