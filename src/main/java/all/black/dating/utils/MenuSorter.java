package all.black.dating.utils;

import ResponseModelClass.Sidemenulinks;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Sorts the links in place by the order the server gives each one, so the adapters and their
 * click handlers index the same array.
 */
public class MenuSorter {

    public void sortMenuLinks(Sidemenulinks[] links) {
        Arrays.sort(links, Comparator.comparingInt(Sidemenulinks::getSide_menu_order));
    }
}
