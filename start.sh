#!/usr/bin/env bash
# The start: builds, then runs MainActivity under Robolectric (its host) with the stand-in game
# server on 127.0.0.1:18213. Options: --account NAME (the account the sign-in picker answers with).
# Standard input: tap X Y | back | wait N | quit.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
exec java -Djava.library.path=target/native -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:target/aar/monitor/classes.jar:$(cat target/classpath.txt)" start.Start "$@"
