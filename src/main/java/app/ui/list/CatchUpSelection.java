package app.ui.list;

// The catch-up category a screen has marked as selected (CatchUpCategoryAdapter.selected).
public final class CatchUpSelection {
}
