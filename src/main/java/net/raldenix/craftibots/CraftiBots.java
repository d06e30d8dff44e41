package net.raldenix.craftibots;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.raldenix.craftibots.bots.BotsHandlerImpl;
import net.raldenix.craftibots.bots.api.ActiveBot;
import net.raldenix.craftibots.bots.api.BotsHandler;
import net.raldenix.craftibots.commands.CommandHandler;
import net.raldenix.craftibots.console.ConsoleInput;
import net.raldenix.craftibots.groups.GroupsHandlerImpl;
import net.raldenix.craftibots.groups.api.GroupsHandler;
import net.raldenix.craftibots.influx.InfluxManager;
import net.raldenix.craftibots.scheduler.Scheduler;
import net.raldenix.craftibots.settings.CraftiSettings;
import net.raldenix.craftibots.util.NumberConversions;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Application root. The constructor performs the whole startup and ends by starting console input.
 */
public class CraftiBots {

    private final Logger logger = LogManager.getLogger(CraftiBots.class);

    private static CraftiBots INSTANCE;

    public static CraftiBots getInstance() {
        return INSTANCE;
    }

    private final AtomicBoolean stopped = new AtomicBoolean(false);
    private final Version version;

    private final Path root;

    private final CraftiSettings settings;

    private final CommandHandler commandHandler;
    private final GroupsHandler groupsHandler;
    private final BotsHandler botsHandler;
    private final InfluxManager influxManager;

    public static boolean DEBUG = false;

    public CraftiBots(String[] args) {
        // Assigned first so getInstance() returns this object while the rest of the constructor
        // runs.
        INSTANCE = this;


        final Options options = new Options();
        options.addOption("d", "debug", false, "Debug mode");
        options.addOption("tg", "test-bots", false, "Test bots");

        final CommandLineParser parser = new DefaultParser();
        CommandLine cmd = null;

        try {
            cmd = parser.parse(options, args);
        } catch (ParseException e) {
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp("craftibots", e.getMessage(), options, "", true);
            // Exiting here means cmd is never null past this block.
            System.exit(1);
        }

        if(cmd.hasOption("debug")) {
            DEBUG = true;
        }

        // The hook runs only when stopped is still false. shutdown() sets the flag before its
        // System.exit, so the cleanup is not repeated. A signal or an exit during startup lands
        // here.
        Thread shutdownHook = new Thread(() -> {
            synchronized (stopped) {
                if(!stopped.get()) {
                    stopped.set(true);

                    logger.error("System has forced shutdown, consider using the `/stop` command instead.");
                    shutdown0();
                }
            }
        });
        shutdownHook.setName("Shutdown Thread");
        Runtime.getRuntime().addShutdownHook(shutdownHook);

        logger.info("=============================================================");
        logger.info("Welcome to CraftiBots.");

        long start = System.currentTimeMillis();
        version = new Version();

        logger.info("Running on version: " + version.getVersion());
        logger.info("Git version: " + version.getGitVersion());

        root = Paths.get("./");

        // Held in a local so the final field is assigned exactly once. If loading fails, the
        // process exits.
        CraftiSettings tmpSettings = null;
        try {
            if (!cmd.hasOption("test-bots")) {
                tmpSettings = CraftiSettings.load(root.resolve("settings.yaml"));
            } else {
                tmpSettings = CraftiSettings.loadTest();
            }
        } catch (IOException e) {
            logger.error("Could not load settings file", e);

            logger.info("=============================================================");
            System.exit(1);
        }

        settings = tmpSettings;

        this.commandHandler = new CommandHandler(this);
        this.groupsHandler = new GroupsHandlerImpl(this, root.resolve("groups"));
        this.botsHandler = new BotsHandlerImpl(this, root.resolve("bots"));

        // A failure here is not fatal. The field becomes null, so callers of getInfluxManager()
        // must handle null.
        InfluxManager tmpInfluxManager;
        try {
            tmpInfluxManager = new InfluxManager(this);
        } catch (IOException e) {
            e.printStackTrace();
            tmpInfluxManager = null;
        }
        this.influxManager = tmpInfluxManager;

        // Test mode relies on the concrete Impl classes for test(). Replacing the implementations
        // breaks these casts.
        if (!cmd.hasOption("test-bots")) {
            this.groupsHandler.initialize();
            this.botsHandler.initialize();
        } else {
            ((GroupsHandlerImpl) this.groupsHandler).test();
            ((BotsHandlerImpl) this.botsHandler).test();
        }
        // Runs once immediately, then every hour.
        Scheduler.schedule(this::deleteOldLogs, 0, 1, TimeUnit.HOURS);

        logger.info("Done! Startup took " + (System.currentTimeMillis() - start) + " ms.");
        logger.info("=============================================================");

        version.setLoaded(true);

        // Started last, so commands are accepted only after startup completes.
        new ConsoleInput(this, commandHandler).start();
    }

    /**
     * Returns at once if shutdown already began. The System.exit below fires the hook, which then
     * sees stopped set and does nothing.
     */
    public void shutdown() {
        if(stopped.get()) {
            return;
        }

        stopped.set(true);

        shutdown0();
        System.exit(0);
    }

    private void shutdown0() {
        // These null checks are needed because the hook can run before the constructor assigns
        // these fields, for example when exiting on a settings load failure.
        if (commandHandler != null) {
            commandHandler.close();
        }

        logger.info("=============================================================");
        logger.info("Shutting down...");
        long start = System.currentTimeMillis();

        if (botsHandler != null) {
            logger.info("Disconnecting all bots...");
            // Iterates a copy because disconnects shrink the active list, and the wait loop below
            // polls that list.
            for(ActiveBot activeBot : new ArrayList<>(botsHandler.getActiveBots())) {
                if (activeBot.getClient().isConnected()) {
                    activeBot.disconnect();
                }
            }

            // Polls every 50 ms for at most 10 seconds, then continues even if bots remain.
            long timeout = System.currentTimeMillis();
            while (botsHandler.getActiveBots().size() > 0) {
                if (System.currentTimeMillis() - timeout > 10000) {
                    logger.info("Bot's were still connected after 10 seconds, proceeding with the shutdown.");
                    break;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        if (influxManager != null) {
            influxManager.close();
        }

        logger.info("CraftiBots shutdown took " + (System.currentTimeMillis() - start) + " ms.");
        logger.info("=============================================================");

        // Must stay last so the shutdown messages above are written. Nothing logs reliably after
        // this.
        LogManager.shutdown();
    }

    /**
     * Expects a System.nanoTime() start value. For example, 1,234,567 ns elapsed gives "1.235",
     * with the decimal separator following the default locale.
     */
    public String ms(long time) {
        long ns = System.nanoTime() - time;
        float ms = ns / 1000000F;

        return String.format("%.3f", ms);
    }

    /**
     * A negative setting disables deletion. For example, 7 gives 604,800,000 ms. With 0, every
     * matching archive dated today or earlier is deleted.
     */
    public void deleteOldLogs() {
        if(settings.deleteLogsOlderThan() < 0) {
            return;
        }
        long days = TimeUnit.DAYS.toMillis(settings.deleteLogsOlderThan());

        AtomicInteger deletedLogs = new AtomicInteger();
        AtomicLong size = new AtomicLong();

        long time = System.currentTimeMillis();
        // SimpleDateFormat is not thread-safe, so a fresh instance is made per call and used only
        // by this sequential stream.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Matches rolled log archives such as "2020-01-31-1.log.gz"; group 1 is the date
        Pattern pattern = Pattern.compile("^(\\d{4}-\\d{1,2}-\\d{1,2})-\\d.?\\.log\\.gz$");

        logger.info("Deleting old logs...");

        Path logs = root.resolve("logs");

        if (Files.exists(logs)) {
            try (Stream<Path> logFiles = Files.list(logs)) {
                logFiles.forEach(log -> {
                    String fileName = log.getFileName().toString();
                    Matcher matcher = pattern.matcher(fileName);
                    // groupCount() is always 1 for this pattern.
                    if (matcher.find() && matcher.groupCount() >= 1) {
                        // If reading the size or deleting fails, the size total is restored. The
                        // rethrow then stops the remaining files and skips the summary log.
                        long oldSize = size.get();
                        try {
                            long logTime = format.parse(matcher.group(1)).getTime();
                            // The parsed date is midnight local time, so a file's age is counted
                            // from the start of its day.
                            if (time - logTime >= days) {
                                size.addAndGet(Files.size(log));

                                Files.delete(log);
                                deletedLogs.getAndIncrement();
                            }
                        } catch (java.text.ParseException | IOException e) {
                            size.set(oldSize);
                            throw new RuntimeException(e);
                        }
                    }
                });
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        // Size is reported in KiB, rounded to two decimals.
        logger.info("Deleted {} logs worth of {} KiB", deletedLogs, NumberConversions.round(size.get() / 1024D, 2));
    }

    public AtomicBoolean getStopped() {
        return stopped;
    }

    public Version getVersion() {
        return version;
    }

    public Path getRoot() {
        return root;
    }

    public CraftiSettings getSettings() {
        return settings;
    }

    public CommandHandler getCommandHandler() {
        return commandHandler;
    }

    public GroupsHandler getGroupsHandler() {
        return groupsHandler;
    }

    public BotsHandler getBotsHandler() {
        return botsHandler;
    }

    public InfluxManager getInfluxManager() {
        return influxManager;
    }

    public Logger getLogger() {
        return logger;
    }

}
