package android.support.v7.appcompat;

public final class R
{
    /**
     * Static final int constants. Java inlines them into calling classes at compile time, so if a
     * value changes, every class that uses it must be recompiled or it keeps the old number.
     */
    public static final class string
    {
        public static final int abc_action_bar_home_description = 2131099681;
        public static final int abc_action_bar_up_description = 2131099682;
        public static final int abc_action_menu_overflow_description = 2131099683;
        public static final int abc_action_mode_done = 2131099680;
        public static final int abc_activity_chooser_view_see_all = 2131099690;
        public static final int abc_activitychooserview_choose_application = 2131099689;
        public static final int abc_searchview_description_clear = 2131099686;
        public static final int abc_searchview_description_query = 2131099685;
        public static final int abc_searchview_description_search = 2131099684;
        public static final int abc_searchview_description_submit = 2131099687;
        public static final int abc_searchview_description_voice = 2131099688;
        public static final int abc_shareactionprovider_share_with = 2131099692;
        public static final int abc_shareactionprovider_share_with_application = 2131099691;
    }
}
