package com.lorlaza.mistakeseasidegasbw;

/**
 * A role's level report from the game: the same role fields as the server login report.
 */
public class RoleInfo extends ServerInfo {
}
