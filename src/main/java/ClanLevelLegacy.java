/**
 * Each constant lists: level, money cost, exp cost, claims, members, vault rows, warps, reward
 * rubies and clan tag color.
 */
@Deprecated
public enum ClanLevelLegacy {

    LEVEL_1(1, 0, 0, 0, 15, 1, 1, 0, "SILVER"),
    LEVEL_2(2, 750, 1035, 0, 15, 1, 1, 15, "SILVER"),
    LEVEL_3(3, 975, 1223, 0, 15, 1, 1, 15, "SILVER"),
    LEVEL_4(4, 1648, 1475, 0, 15, 1, 1, 15, "SILVER"),

    LEVEL_5(5, 1648, 1793, 20, 18, 3, 3, 15, "SILVER"),
    LEVEL_6(6, 2142, 2084, 20, 18, 3, 3, 15, "SILVER"),
    LEVEL_7(7, 2785, 2473, 20, 18, 3, 3, 15, "SILVER"),
    LEVEL_8(8, 3621, 2913, 20, 18, 3, 3, 15, "SILVER"),
    LEVEL_9(9, 4707, 3506, 20, 18, 3, 3, 15, "SILVER"),

    LEVEL_10(10, 6119, 4284, 25, 20, 4, 5, 15, "WHITE"),
    LEVEL_11(11, 7955, 4840, 25, 20, 4, 5, 15, "WHITE"),
    LEVEL_12(12, 9850, 5042, 25, 20, 4, 5, 15, "WHITE"),
    LEVEL_13(13, 10342, 6026, 25, 20, 4, 5, 15, "WHITE"),
    LEVEL_14(14, 13445, 7293, 25, 20, 4, 5, 15, "WHITE"),

    LEVEL_15(15, 17497, 8605, 30, 22, 5, 7, 15, "BLUE"),
    LEVEL_16(16, 22723, 10323, 30, 22, 5, 7, 15, "BLUE"),
    LEVEL_17(17, 29540, 12481, 30, 22, 5, 7, 15, "BLUE"),
    LEVEL_18(18, 38402, 14979, 30, 22, 5, 7, 15, "BLUE"),
    LEVEL_19(19, 49923, 17910, 30, 22, 5, 7, 15, "BLUE"),

    LEVEL_20(20, 64900, 21535, 35, 24, 6, 10, 15, "RED"),
    LEVEL_21(21, 84370, 25829, 35, 24, 6, 10, 15, "RED"),
    LEVEL_22(22, 109681, 31031, 35, 24, 6, 10, 15, "RED"),
    LEVEL_23(23, 142285, 37291, 35, 24, 6, 10, 15, "RED"),
    LEVEL_24(24, 185361, 44605, 35, 24, 6, 10, 15, "RED"),

    LEVEL_25(25, 240096, 53500, 40, 26, 6, 12, 15, "PURPLE");

    /**
     * values() returns a new array on every call, so it is built once here.
     */
    public static final ClanLevelLegacy[] CACHE = values();

    /**
     * Linear scan. Any unknown level, such as 0, a negative number or anything above 25, falls
     * back to LEVEL_1, so this never returns null.
     */
    public static ClanLevelLegacy getLevel(int level) {
        for(ClanLevelLegacy lvl : CACHE) {
            if(lvl.getLevel() == level) {
                return lvl;
            }
        }

        return LEVEL_1;
    }

    /**
     * Prints the table in a YAML-like layout. The key uses index + 1, which matches the level only
     * while the constants stay ascending with no gaps.
     */
    public static void main(String[] args) {
        for(int i = 0; i < CACHE.length; i++) {
            ClanLevelLegacy level = CACHE[i];
            System.out.println("level-" + (i + 1) + ":");
            System.out.println("  costs:");
            System.out.println("    money: " + level.getCosts());
            System.out.println("    exp: " + level.getCostsExp());
            // The rubies cost is always printed as 0. It is not read from any field.
            System.out.println("    rubies: 0");

            System.out.println("  claims: " + level.getClaims());
            System.out.println("  members: " + level.getMembers());
            System.out.println("  vault-rows: " + level.getVaultRows());
            System.out.println("  warps: " + level.getWarps());
            System.out.println("  clan-tag-color: " + level.getClanTagColor());

            // Reward rubies are derived from position rather than read from the rubies field. This
            // agrees with the table: LEVEL_1 has 0 and every other level has 15.
            System.out.println("  reward-rubies: " + (i == 0 ? 0 : 15));
        }
    }

    private final int level;

    private final int costs;
    private final int costsExp;

    private final int claims;
    private final int members;
    private final int vaultRows;
    private final int warps;
    private final int rubies;

    private final String clanTagColor;

    ClanLevelLegacy(int level, int costs, int costsExp, int claims, int members, int vaultRows, int warps, int rubies, String clanTagColor) {
        this.level = level;

        this.costs = costs;
        this.costsExp = costsExp;

        this.claims = claims;
        this.members = members;
        this.vaultRows = vaultRows;
        this.warps = warps;

        this.rubies = rubies;
        this.clanTagColor = clanTagColor;
    }

    public int getLevel() {
        return level;
    }

    public int getCosts() {
        return costs;
    }

    public int getCostsExp() {
        return costsExp;
    }

    public int getClaims() {
        return claims;
    }

    public int getMembers() {
        return members;
    }

    public int getVaultRows() {
        return vaultRows;
    }

    public int getWarps() {
        return warps;
    }

    public int getRubies() {
        return rubies;
    }

    public String getClanTagColor() {
        return clanTagColor;
    }

}
