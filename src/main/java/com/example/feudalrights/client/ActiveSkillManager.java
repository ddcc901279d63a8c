/*
 * Tracks perk cooldowns on the client. recordSkillUse stamps the wall-clock time of each use, and
 * the remaining time, progress and cooldown checks all derive from that stamp and the effective
 * cooldown. selectedSkill is shared static state.
 */
package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.skills.ModPerks;

import java.util.HashMap;
import java.util.Map;

public class ActiveSkillManager {
    public static ModPerks selectedSkill = null;
    // 记录技能上次使用的时间 (客户端本地预测)
    private static final Map<ModPerks, Long> lastUsedTimes = new HashMap<>();

    public static void setSelectedSkill(ModPerks perk) {
        selectedSkill = perk;
    }

    public static void recordSkillUse(ModPerks perk) {
        if (perk != null) {
            lastUsedTimes.put(perk, System.currentTimeMillis());
        }
    }

    /**
     * 计算实际冷却时间 (秒)
     */
    public static int getEffectiveCooldownSeconds(ModPerks perk) {
        if (perk == null) return 0;

        int base = perk.getCooldownSeconds();

        // 冷却缩减: 等级15 开始生效
        if (FeudalRightsClient.getMyClassLevel() >= 15) {
            // Example: a base of 20 gives 17, and a base of 1 truncates to 0 and is raised to 1.
            return Math.max(1, (int)(base * 0.85f)); // 减少 15%
        }
        return base;
    }

    /**
     * 获取剩余冷却时间(毫秒)
     */
    public static long getRemainingCooldownMs(ModPerks perk) {
        if (perk == null || !perk.isActiveAbility()) return 0;

        // A perk that was never used reads as 0, so elapsed is huge and remaining comes out 0.
        long last = lastUsedTimes.getOrDefault(perk, 0L);
        long cdMs = getEffectiveCooldownSeconds(perk) * 1000L;
        long elapsed = System.currentTimeMillis() - last;
        return Math.max(0, cdMs - elapsed);
    }

    /**
     * 获取进度 (0.0 ~ 1.0)
     */
    public static float getCooldownProgress(ModPerks perk) {
        if (perk == null || !perk.isActiveAbility()) return 1.0f;

        long remaining = getRemainingCooldownMs(perk);
        // A remaining time above zero implies a nonzero total below, so the division never gets a
        // zero divisor. Example: 17 s total with 8500 ms left gives 0.5.
        if (remaining <= 0) return 1.0f;

        long total = getEffectiveCooldownSeconds(perk) * 1000L;
        return 1.0f - ((float)remaining / (float)total);
    }

    public static boolean isOnCooldown(ModPerks perk) {
        return getRemainingCooldownMs(perk) > 0;
    }
}
