import net.raldenix.craftibots.CraftiBots;

public class Bootstrap {

    /**
     * Entry point. All startup work runs inside the CraftiBots constructor.
     */
    public static void main(String[] args) {
        new CraftiBots(args);
    }

}
