package com.dev.datacollector;

/**
 * Two-dimensional integer outline of a game entity (hit area). The scene declares entity bodies of
 * this type; none is built yet.
 */
class Polygon {
}
