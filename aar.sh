#!/usr/bin/env bash
# Unpacks the AAR dependencies (Maven puts no AAR on a class path) and runs Debian's aapt to make
# R for the app and the libraries, and target/resources.ap_ for Robolectric.
set -eu
FRAMEWORK_RES="$1"
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar/unpacked
RES_ARGS=()
PKGS=()
unpack() { # $1 = aar, $2 = classes dir; echoes nothing
  local name dir
  name=$(basename "$1" .aar)
  dir=$T/aar/unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$1")
  fi
  if [ -f "$dir/classes.jar" ]; then (cd "$2" && jar xf "$OLDPWD/$dir/classes.jar"); fi
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j"); done
  rm -rf "$2/META-INF"
}
for aar in $T/aar/main/*.aar; do
  unpack "$aar" $T/classes
  dir=$T/aar/unpacked/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $T/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] && continue
  unpack "$aar" $T/test-classes
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES_ARGS[@]}" --extra-packages "$EXTRA" -I "$FRAMEWORK_RES" -F $T/resources.ap_
