package com.evdemex.ui.circulation;

/**
 * Target of the drop-copies notification (extra from=fcm): the same screen as
 * ViewDropCopyDetailsActivity, whose type ViewDropDetailsFragment expects of its host.
 */
public class ViewDropCopiesActivity extends ViewDropCopyDetailsActivity {
}
