package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * The program's start. Quarkus.run loads ApplicationImpl by its name and runs its lifecycle:
 * signals, shutdown hook and exit code.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
