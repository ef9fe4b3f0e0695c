// Stand-in for TaCZ's gun data.
package com.tacz.guns.resource.pojo.data.gun;

public class GunData {
    private final float weight;

    public GunData(float weight) { this.weight = weight; }
    public float getWeight() { return weight; }
}
