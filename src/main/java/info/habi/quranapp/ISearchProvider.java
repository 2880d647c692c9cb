/*
 * Callback through which a search keyword is handed to the implementing class.
 */
package info.habi.quranapp;

public interface ISearchProvider {
    void searchedText(String keyWord);
}
