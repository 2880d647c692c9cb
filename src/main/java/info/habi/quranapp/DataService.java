/*
 * Declares an empty public class that has no fields or methods.
 */
package info.habi.quranapp;

public class DataService {

}
