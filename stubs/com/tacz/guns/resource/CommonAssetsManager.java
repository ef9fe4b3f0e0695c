// Stand-in for TaCZ's asset manager: the host puts each gun's data under its id.
package com.tacz.guns.resource;

import java.util.HashMap;
import java.util.Map;

import com.tacz.guns.resource.pojo.data.gun.GunData;
import net.minecraft.resources.ResourceLocation;

public class CommonAssetsManager {
    private static final CommonAssetsManager INSTANCE = new CommonAssetsManager();
    public final Map<ResourceLocation, GunData> guns = new HashMap<>();

    public static CommonAssetsManager getInstance() { return INSTANCE; }
    public GunData getGunData(ResourceLocation id) { return guns.get(id); }
}
