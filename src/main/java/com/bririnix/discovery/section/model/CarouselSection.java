package com.bririnix.discovery.section.model;

import com.bririnix.discovery.carousel.model.CarouselItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The carousel row of an explore grid: the items it pages through.
 */
public class CarouselSection {
    public final List<CarouselItem> items = new ArrayList<>();
}
