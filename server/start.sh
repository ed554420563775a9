#!/bin/bash
# Starts PostgreSQL and the local Parse Server (http://127.0.0.1:1337/parse); stop: kill $(cat server/parse-server.pid)
set -e
cd "$(dirname "$0")"
health() { node -e "fetch('http://127.0.0.1:1337/parse/health').then(r=>process.exit(r.ok?0:1),()=>process.exit(1))"; }
if ! command -v pg_ctlcluster >/dev/null; then
  apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
pg_ctlcluster 15 main status >/dev/null || pg_ctlcluster 15 main start
psql_() { runuser -u postgres -- psql -tAc "$1"; }
[ "$(psql_ "SELECT 1 FROM pg_roles WHERE rolname='premier'")" = 1 ] ||
  psql_ "CREATE ROLE premier LOGIN PASSWORD 'premier'"
[ "$(psql_ "SELECT 1 FROM pg_database WHERE datname='premierleague'")" = 1 ] ||
  psql_ "CREATE DATABASE premierleague OWNER premier"
[ -d node_modules ] || npm ci --no-audit --no-fund
if health; then echo "Parse Server already running"; exit 0; fi
nohup node_modules/.bin/parse-server config.json >parse-server.log 2>&1 &
echo $! >parse-server.pid
for i in $(seq 60); do
  if health; then echo "Parse Server running at http://127.0.0.1:1337/parse (pid $(cat parse-server.pid))"; exit 0; fi
  kill -0 "$(cat parse-server.pid)" 2>/dev/null || break
  sleep 1
done
echo "Parse Server did not start; see server/parse-server.log" >&2
exit 1
