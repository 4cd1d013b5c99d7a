/*
 * Maps a resource type name to a code from 900 to 906, or -1 if it is unknown; matching is exact,
 * so "Color" gives -1, and null throws.
 */
package com.gallavex.surface;

public final class ResourceTypeCodes {

    public static int typeCodeOf(String type) {
        switch (type) {
            case "integer" :
                return 900;
            case "float" :
                return 901;
            case "color" :
                return 902;
            case "string" :
                return 903;
            case "boolean" :
                return 904;
            case "dimension" :
                return 905;
            case "refrence" :
                return 906;
            default :
                return -1;
        }
    }
}
