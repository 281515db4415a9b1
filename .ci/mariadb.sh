#!/bin/bash
# Installs (if missing) and starts Debian's MariaDB server, then creates the database and user that
# src/main/resources/META-INF/persistence.xml names (database valbetra, user valbetra, password valbetra).
set -e
if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends mariadb-server
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
    mkdir -p /run/mysqld
    chown mysql:mysql /run/mysqld
    [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql --datadir=/var/lib/mysql >/dev/null
    (mariadbd-safe --user=mysql >/dev/null 2>&1 &)
    for i in $(seq 1 60); do
        mariadb-admin ping --silent >/dev/null 2>&1 && break
        sleep 1
    done
fi
mariadb-admin ping --silent
mariadb -u root <<'SQL'
CREATE DATABASE IF NOT EXISTS valbetra CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'valbetra'@'localhost' IDENTIFIED BY 'valbetra';
CREATE USER IF NOT EXISTS 'valbetra'@'127.0.0.1' IDENTIFIED BY 'valbetra';
GRANT ALL PRIVILEGES ON valbetra.* TO 'valbetra'@'localhost';
GRANT ALL PRIVILEGES ON valbetra.* TO 'valbetra'@'127.0.0.1';
SQL
echo "MariaDB ready: database valbetra, user valbetra"
