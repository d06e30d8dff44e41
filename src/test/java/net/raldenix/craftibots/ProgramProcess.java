package net.raldenix.craftibots;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A program of this build run as a child process in a folder, its output gathered line by line.
 */
public final class ProgramProcess implements AutoCloseable {

    private final Process process;
    private final PrintWriter input;
    private final List<String> lines = Collections.synchronizedList(new ArrayList<>());

    public ProgramProcess(Path dir, String mainClass, String... args) throws IOException {
        // Runs the same java and class path as the tests, so the child sees the classes of this
        // build.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), mainClass));
        command.addAll(List.of(args));
        // Error output is merged in, so await also matches lines printed to stderr.
        process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        input = new PrintWriter(process.getOutputStream(), true);
        // A daemon thread drains the output so the child never blocks on a full pipe, and the
        // thread doesn't keep the test JVM alive.
        Thread reader = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = out.readLine()) != null; ) lines.add(line);
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Starts the stand-in server on a free port, once groups/test.yaml points at it with the actions given as YAML,
     * and a bot file per name ("off" is disabled) joins that group.
     */
    public static ProgramProcess standIn(Path dir, String actions, String... bots) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Files.createDirectories(dir.resolve("groups"));
        Files.createDirectories(dir.resolve("bots"));
        Files.writeString(dir.resolve("groups/test.yaml"), "name: \"{file-name}\"\nserver:\n  ip: 127.0.0.1\n  port: " + port + "\nactions: " + actions + "\n");
        for (String bot : bots) {
            Files.writeString(dir.resolve("bots/" + bot + ".yaml"), "username: \"{file-name}\"\nenabled: " + !bot.equals("off") + "\ngroups: [test]\n");
        }
        ProgramProcess server = new ProgramProcess(dir, "standin.MinecraftServerStandIn", String.valueOf(port));
        server.await("listening");
        return server;
    }

    /** Waits up to 20 seconds for a line that contains the text, and returns it. */
    public String await(String text) throws InterruptedException {
        // Polls every 50 ms and scans every line gathered so far, so a line printed before the
        // call also matches.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            // The list is locked while iterated, as a synchronized list requires.
            synchronized (lines) {
                for (String line : lines) if (line.contains(text)) return line;
            }
        }
        // fail throws, so this never returns; its generic return type lets it stand as the value.
        return fail("No line with \"" + text + "\" in:\n" + String.join("\n", lines));
    }

    public String output() {
        synchronized (lines) {
            return String.join("\n", lines);
        }
    }

    public void type(String line) {
        input.println(line);
    }

    public int exitCode() throws InterruptedException {
        if (!process.waitFor(20, TimeUnit.SECONDS)) fail("Still running:\n" + output());
        return process.exitValue();
    }

    @Override
    public void close() {
        // Kills the child even if it is still running, so a failing test leaves no process behind.
        process.destroyForcibly();
    }

}
