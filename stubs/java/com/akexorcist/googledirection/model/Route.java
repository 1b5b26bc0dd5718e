// Stand-in for the Google Direction library (com.akexorcist.googledirection), whose directions come from a server.
package com.akexorcist.googledirection.model;

import java.util.List;

public class Route {
    private final List<Leg> legs;

    public Route(List<Leg> legs) {
        this.legs = legs;
    }

    public List<Leg> getLegList() {
        return legs;
    }
}
