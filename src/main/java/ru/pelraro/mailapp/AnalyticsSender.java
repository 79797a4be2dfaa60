package ru.pelraro.mailapp;

/**
 * The app's analytics channel, handed to the configuration parser. Nothing in the app sends an
 * event through it yet, so it has no members.
 */
public class AnalyticsSender {
}
