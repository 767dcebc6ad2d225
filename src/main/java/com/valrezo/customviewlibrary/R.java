package com.valrezo.customviewlibrary;

public final class R
{
  public static final class anim
  {
    public static final int slide_in_bottom = 2130772001;
    public static final int slide_out_bottom = 2130772002;
  }

  public static final class attr
  {
    public static final int arcProgressStyle = 2130968618;
    public static final int arc_angle = 2130968619;
    public static final int arc_bottom_text = 2130968620;
    public static final int arc_bottom_text_size = 2130968621;
    public static final int arc_finished_color = 2130968622;
    public static final int arc_max = 2130968623;
    public static final int arc_progress = 2130968624;
    public static final int arc_stroke_width = 2130968625;
    public static final int arc_suffix_text = 2130968626;
    public static final int arc_suffix_text_padding = 2130968627;
    public static final int arc_suffix_text_size = 2130968628;
    public static final int arc_text_color = 2130968629;
    public static final int arc_text_size = 2130968630;
    public static final int arc_unfinished_color = 2130968631;
    public static final int circleProgressStyle = 2130968702;
    public static final int circle_finished_color = 2130968703;
    public static final int circle_max = 2130968704;
    public static final int circle_prefix_text = 2130968705;
    public static final int circle_progress = 2130968706;
    public static final int circle_suffix_text = 2130968707;
    public static final int circle_text_color = 2130968708;
    public static final int circle_text_size = 2130968709;
    public static final int circle_unfinished_color = 2130968710;
    public static final int custom_donut_background_color = 2130968753;
    public static final int custom_donut_circle_starting_degree = 2130968754;
    public static final int custom_donut_finished_color = 2130968755;
    public static final int custom_donut_finished_stroke_width = 2130968756;
    public static final int custom_donut_inner_bottom_text = 2130968757;
    public static final int custom_donut_inner_bottom_text_color = 2130968758;
    public static final int custom_donut_inner_bottom_text_size = 2130968759;
    public static final int custom_donut_inner_drawable = 2130968760;
    public static final int custom_donut_max = 2130968761;
    public static final int custom_donut_prefix_text = 2130968762;
    public static final int custom_donut_progress = 2130968763;
    public static final int custom_donut_show_text = 2130968764;
    public static final int custom_donut_size = 2130968765;
    public static final int custom_donut_suffix_text = 2130968766;
    public static final int custom_donut_text = 2130968767;
    public static final int custom_donut_text_color = 2130968768;
    public static final int custom_donut_text_size = 2130968769;
    public static final int custom_donut_unfinished_color = 2130968770;
    public static final int custom_donut_unfinished_stroke_width = 2130968771;
    public static final int donutProgressStyle = 2130968785;
    public static final int donut_background_color = 2130968786;
    public static final int donut_circle_starting_degree = 2130968787;
    public static final int donut_finished_color = 2130968788;
    public static final int donut_finished_stroke_width = 2130968789;
    public static final int donut_inner_bottom_text = 2130968790;
    public static final int donut_inner_bottom_text_color = 2130968791;
    public static final int donut_inner_bottom_text_size = 2130968792;
    public static final int donut_inner_drawable = 2130968793;
    public static final int donut_max = 2130968794;
    public static final int donut_prefix_text = 2130968795;
    public static final int donut_progress = 2130968796;
    public static final int donut_show_text = 2130968797;
    public static final int donut_suffix_text = 2130968798;
    public static final int donut_text = 2130968799;
    public static final int donut_text_color = 2130968800;
    public static final int donut_text_size = 2130968801;
    public static final int donut_text_suffix_size = 2130968802;
    public static final int donut_unfinished_color = 2130968803;
    public static final int donut_unfinished_stroke_width = 2130968804;
    public static final int layoutManager = 2130968896;
    public static final int pickerview_dividerColor = 2130969002;
    public static final int pickerview_gravity = 2130969003;
    public static final int pickerview_textColorCenter = 2130969004;
    public static final int pickerview_textColorOut = 2130969005;
    public static final int pickerview_textSize = 2130969006;
    public static final int reverseLayout = 2130969044;
    public static final int spanCount = 2130969097;
    public static final int stackFromEnd = 2130969107;
  }

  public static final class bool
  {
    public static final int pickerview_customTextSize = 2131034117;
  }

  public static final class color
  {
    public static final int bgColor_overlay = 2131099679;
    public static final int pickerview_bg_topbar = 2131099775;
    public static final int pickerview_timebtn_nor = 2131099776;
    public static final int pickerview_timebtn_pre = 2131099777;
    public static final int pickerview_topbar_title = 2131099778;
    public static final int pickerview_wheelview_textcolor_center = 2131099779;
    public static final int pickerview_wheelview_textcolor_divider = 2131099780;
    public static final int pickerview_wheelview_textcolor_out = 2131099781;
  }

  public static final class dimen
  {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165402;
    public static final int pickerview_textsize = 2131165427;
    public static final int pickerview_topbar_btn_textsize = 2131165428;
    public static final int pickerview_topbar_height = 2131165429;
    public static final int pickerview_topbar_paddingleft = 2131165430;
    public static final int pickerview_topbar_paddingright = 2131165431;
    public static final int pickerview_topbar_title_textsize = 2131165432;
  }

  public static final class drawable
  {
    public static final int selector_pickerview_btn = 2131230980;
  }

  public static final class id
  {
    public static final int btnCancel = 2131296308;
    public static final int btnSubmit = 2131296309;
    public static final int center = 2131296327;
    public static final int content_container = 2131296340;
    public static final int day = 2131296348;
    public static final int hour = 2131296434;
    public static final int item_touch_helper_previous_elevation = 2131296448;
    public static final int left = 2131296467;
    public static final int min = 2131296529;
    public static final int month = 2131296533;
    public static final int options1 = 2131296543;
    public static final int options2 = 2131296544;
    public static final int options3 = 2131296545;
    public static final int optionspicker = 2131296546;
    public static final int outmost_container = 2131296547;
    public static final int right = 2131296571;
    public static final int timepicker = 2131296654;
    public static final int tvTitle = 2131296672;
    public static final int year = 2131296791;
  }

  public static final class integer
  {
    public static final int animation_default_duration = 2131361794;
  }

  public static final class layout
  {
    public static final int include_pickerview_topbar = 2131427440;
    public static final int layout_basepickerview = 2131427454;
    public static final int pickerview_options = 2131427478;
    public static final int pickerview_time = 2131427479;
  }

  public static final class string
  {
    public static final int pickerview_cancel = 2131624015;
    public static final int pickerview_day = 2131624016;
    public static final int pickerview_hours = 2131624017;
    public static final int pickerview_minutes = 2131624018;
    public static final int pickerview_month = 2131624019;
    public static final int pickerview_seconds = 2131624020;
    public static final int pickerview_submit = 2131624021;
    public static final int pickerview_year = 2131624022;
  }

  public static final class styleable
  {
    public static final int[] ArcProgress = { 2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630, 2130968631 };
    public static final int ArcProgress_arc_angle = 0;
    public static final int ArcProgress_arc_bottom_text = 1;
    public static final int ArcProgress_arc_bottom_text_size = 2;
    public static final int ArcProgress_arc_finished_color = 3;
    public static final int ArcProgress_arc_max = 4;
    public static final int ArcProgress_arc_progress = 5;
    public static final int ArcProgress_arc_stroke_width = 6;
    public static final int ArcProgress_arc_suffix_text = 7;
    public static final int ArcProgress_arc_suffix_text_padding = 8;
    public static final int ArcProgress_arc_suffix_text_size = 9;
    public static final int ArcProgress_arc_text_color = 10;
    public static final int ArcProgress_arc_text_size = 11;
    public static final int ArcProgress_arc_unfinished_color = 12;
    public static final int[] CircleProgress = { 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710 };
    public static final int CircleProgress_circle_finished_color = 0;
    public static final int CircleProgress_circle_max = 1;
    public static final int CircleProgress_circle_prefix_text = 2;
    public static final int CircleProgress_circle_progress = 3;
    public static final int CircleProgress_circle_suffix_text = 4;
    public static final int CircleProgress_circle_text_color = 5;
    public static final int CircleProgress_circle_text_size = 6;
    public static final int CircleProgress_circle_unfinished_color = 7;
    public static final int[] CustomDonutProgress = { 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771 };
    public static final int CustomDonutProgress_custom_donut_background_color = 0;
    public static final int CustomDonutProgress_custom_donut_circle_starting_degree = 1;
    public static final int CustomDonutProgress_custom_donut_finished_color = 2;
    public static final int CustomDonutProgress_custom_donut_finished_stroke_width = 3;
    public static final int CustomDonutProgress_custom_donut_inner_bottom_text = 4;
    public static final int CustomDonutProgress_custom_donut_inner_bottom_text_color = 5;
    public static final int CustomDonutProgress_custom_donut_inner_bottom_text_size = 6;
    public static final int CustomDonutProgress_custom_donut_inner_drawable = 7;
    public static final int CustomDonutProgress_custom_donut_max = 8;
    public static final int CustomDonutProgress_custom_donut_prefix_text = 9;
    public static final int CustomDonutProgress_custom_donut_progress = 10;
    public static final int CustomDonutProgress_custom_donut_show_text = 11;
    public static final int CustomDonutProgress_custom_donut_size = 12;
    public static final int CustomDonutProgress_custom_donut_suffix_text = 13;
    public static final int CustomDonutProgress_custom_donut_text = 14;
    public static final int CustomDonutProgress_custom_donut_text_color = 15;
    public static final int CustomDonutProgress_custom_donut_text_size = 16;
    public static final int CustomDonutProgress_custom_donut_unfinished_color = 17;
    public static final int CustomDonutProgress_custom_donut_unfinished_stroke_width = 18;
    public static final int[] DonutProgress = { 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804 };
    public static final int DonutProgress_donut_background_color = 0;
    public static final int DonutProgress_donut_circle_starting_degree = 1;
    public static final int DonutProgress_donut_finished_color = 2;
    public static final int DonutProgress_donut_finished_stroke_width = 3;
    public static final int DonutProgress_donut_inner_bottom_text = 4;
    public static final int DonutProgress_donut_inner_bottom_text_color = 5;
    public static final int DonutProgress_donut_inner_bottom_text_size = 6;
    public static final int DonutProgress_donut_inner_drawable = 7;
    public static final int DonutProgress_donut_max = 8;
    public static final int DonutProgress_donut_prefix_text = 9;
    public static final int DonutProgress_donut_progress = 10;
    public static final int DonutProgress_donut_show_text = 11;
    public static final int DonutProgress_donut_suffix_text = 12;
    public static final int DonutProgress_donut_text = 13;
    public static final int DonutProgress_donut_text_color = 14;
    public static final int DonutProgress_donut_text_size = 15;
    public static final int DonutProgress_donut_text_suffix_size = 16;
    public static final int DonutProgress_donut_unfinished_color = 17;
    public static final int DonutProgress_donut_unfinished_stroke_width = 18;
    public static final int[] RecyclerView = { 16842948, 16842993, 2130968896, 2130969044, 2130969097, 2130969107 };
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 4;
    public static final int RecyclerView_stackFromEnd = 5;
    public static final int[] Themes = { 2130968618, 2130968702, 2130968785, 2130968987 };
    public static final int Themes_arcProgressStyle = 0;
    public static final int Themes_circleProgressStyle = 1;
    public static final int Themes_donutProgressStyle = 2;
    public static final int Themes_numberProgressBarStyle = 3;
    public static final int[] pickerview = { 2130969002, 2130969003, 2130969004, 2130969005, 2130969006 };
    public static final int pickerview_pickerview_dividerColor = 0;
    public static final int pickerview_pickerview_gravity = 1;
    public static final int pickerview_pickerview_textColorCenter = 2;
    public static final int pickerview_pickerview_textColorOut = 3;
    public static final int pickerview_pickerview_textSize = 4;
  }
}
