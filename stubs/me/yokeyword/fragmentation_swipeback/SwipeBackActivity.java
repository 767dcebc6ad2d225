// Stand-in for Fragmentation's swipeback SwipeBackActivity: a SupportActivity (the swipe gesture is not played).
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportActivity;

public class SwipeBackActivity extends SupportActivity {
}
