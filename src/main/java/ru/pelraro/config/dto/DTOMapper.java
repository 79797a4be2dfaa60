/*
 * Has a single method; each implementation, such as DTOCustomPlateMapper, converts one DTO type
 * into one app type.
 */
package ru.pelraro.config.dto;

/**
 * Turns a part of the parsed configuration into the app's own type.
 */
public interface DTOMapper<I, O> {

    O map(I input);
}
