#!/usr/bin/env bash
# Starts the app: the stub server (stubs/server) on port 8080, then the host launcher (stubs/launcher) that starts
# the app's launcher activity under Robolectric, prints the screen that shows and saves target/screen.png.
set -eu
cd "$(dirname "$0")/.."
PORT=${PORT:-8080}
mvn -B -q test-compile -DskipTests
CP="target/classes:$(mvn -B -q dependency:build-classpath -Dmdep.outputFile=/dev/stdout -Dmdep.includeScope=compile)"
java -cp "$CP" server.StubServer "$PORT" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
sleep 1
mvn -B -q -Pstart test -Dzhongxun.host="http://127.0.0.1:$PORT/" -Dsurefire.failIfNoSpecifiedTests=false
