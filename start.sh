#!/usr/bin/env bash
# The start: builds, then runs MainActivity under Robolectric (its host) with the stand-in game
# server on 127.0.0.1:18213. Options: --account NAME (the account the sign-in picker answers with).
# ./start.sh --server runs the stand-in server alone, so that its accounts outlast the starts that use it.
# Standard input: tap X Y | drag X Y X2 Y2 | type TEXT | back | ok | wait N | home | open |
# push TYPE TEXT | referrer TEXT | quit.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
main=start.Start
if [ "${1:-}" = --server ]; then main=server.GameServer; fi
exec java -Djava.library.path=target/native -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:target/aar/monitor/classes.jar:$(cat target/classpath.txt)" $main "$@"
