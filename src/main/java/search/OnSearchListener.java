package search;

/** Receives the search query as it is typed, submitted or cleared. */
public interface OnSearchListener {
    void onSearch(String search);
}
