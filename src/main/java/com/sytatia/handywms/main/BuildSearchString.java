/*
 * Builds the item search SQL into Common.searchQuery from Common.searchBy and Common.searchText.
 * BuildSearchItemQuery resets the query to a base SELECT that joins each item to its Seq = 1
 * location. One of three builders then appends a WHERE clause, and any other searchBy leaves the
 * query unfiltered.
 */
package com.sytatia.handywms.main;

public class BuildSearchString {
    public static String orderBy = "ItemKey";
    private static String searchWords;

    public static void BuildSearchItemQuery() {
        LogW.d("BuildSearchString", "SearchBy = " + Integer.toString(Common.searchBy));


        // The LEFT OUTER JOIN keeps items that have no Seq = 1 location, with null location
        // columns.
        Common.searchQuery = "SELECT\n" +
                " Items.ItemKey,\n" +
                " Items.ItemName,\n" +
                " Items.Stock,\n" +
                " Locations.Location,\n" +
                " Locations.Barcode,\n" +
                " Locations.Pack,\n" +
                " Locations.FullShelf,\n" +
                " Locations.ShelfStock\n" +
                "FROM Items\n" +
                "LEFT OUTER JOIN Locations\n" +
                "ON Items.ItemKey = Locations.ItemKey\n" +
                "AND Seq = 1\n";

        if (Common.searchBy == 1) BuildSearchByItemKey();  //search by ItemKey
        if (Common.searchBy == 2) BuildSearchByItemName();  //search by ItemName
        if (Common.searchBy == 3) BuildSearchByLocation();  //search by Location
    }

    private static void BuildSearchByItemKey() {
        // Single quotes are doubled so the search text stays inside the SQL string literal.
        Common.searchQuery += " WHERE Items.ItemKey LIKE '%" + Common.searchText.replace("'", "''") + "%' " + "ORDER BY Items.ItemKey";
    }

    private static void BuildSearchByItemName() {
        String[] words;
        String where;

        searchWords = "";
        // Runs of spaces yield empty words, which processWord drops.
        words = Common.searchText.split(" ");
        for (int i = 0; i < words.length; i++) {
            processWord(words[i]);
        }
        LogW.d("BuildSearchString", "searchWords = " + searchWords);

        where = getWhere(searchWords);

        // Name search adds no ORDER BY, unlike the key and location searches.
        Common.searchQuery += " WHERE " + where;
    }

    private static void BuildSearchByLocation() {
        Common.searchQuery += " WHERE Locations.Location LIKE '%" + Common.searchText.replace("'", "''") + "%' " + "ORDER BY Locations.Location";
    }

    private static String getWhere(String searchText) {
        String where = "";
        if (searchText.length() == 0) {
            // With no words, the condition matches every row.
            return " (1=1)";
        }

        // searchText starts with a space, so the first element is empty
        String[] vals = searchText.split(" ");

        for (int i = 1; i < vals.length; i++) {
            // Every word must appear somewhere in ItemName: " red box" gives (ItemName LIKE
            // '%red%') AND (ItemName LIKE '%box%').
            if (i > 1) where += " AND ";
            where += "(ItemName LIKE '%" + vals[i].replace("'", "''") + "%')";
        }
        LogW.d("BuildSearchString", where);
        return where;
    }

    private static void processWord(String word) {
        if (!word.isEmpty()) {
            searchWords += " " + word;
        }
    }
}
