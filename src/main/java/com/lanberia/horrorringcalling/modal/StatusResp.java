/*
 * Empty model with no fields, so Gson maps any JSON object onto it and keeps nothing.
 */
package com.lanberia.horrorringcalling.modal;

public class StatusResp {
}
